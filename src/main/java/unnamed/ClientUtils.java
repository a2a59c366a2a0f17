/*
 * Static helpers for packet slots, instrument volume, animation highlights and URL checks, plus a
 * holder of region x, y and plane values, each stored multiplied by a fixed constant.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ClientUtils {
	final int regionX;
	final int regionPlane;
	public static final int FLAG_MASK = 63;
	final int regionY;
	public static final int TYPE_COUNT = 3;
	static final int ID_OFFSET = 148;
	public static int getSlot(ArgList packet) {
		return packet.slot * -981077647;
	}
	public static void setInstrumentVolume(SoundSettings renderer, int mode) {
		if (renderer == null)
			renderer.isAmbientEnabledFlag();
		// Stores mode multiplied by -1978622045 into instrumentVolume, then calls
		// LocationData.flushPreferences.
		renderer.instrumentVolume = -1978622045 * mode;
		LocationData.flushPreferences(443053103);
	}
	/**
	 * If the animation's usesFrameCount is false, the method returns when guard is below
	 * -992914328 and throws otherwise. The id is added to client.pendingHighlights only when
	 * probeState returns 2 and guard is below -992914328.
	 */
	static void addToPendingList(int animationId, int guard) {
		try {
			DefinitionStore anim = BlendMode.getAnimation(animationId, (byte) -85);
			if (!anim.usesFrameCount((byte) 33)) {
				if (guard < -992914328)
					return;
				else
					throw new IllegalStateException();
			}
			if (ModelLoader.probeState(anim.id * -1148980121, (byte) -38) == 2)
				if (guard >= -992914328)
					return;
				else
					client.pendingHighlights.add(Integer.valueOf(anim.id * -1148980121));
			return;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gx.hc(").append(')').toString());
		}
	}
	static boolean isUrl(String url, byte code) {
		try {
			if (null == url)
				if (code != 6)
					throw new IllegalStateException();
				else
					return false;
			try {
				new URL(url);
				return true;
			} catch (MalformedURLException e) {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gx.ae(").append(')').toString());
		}
	}
	ClientUtils(int x, int y, int plane) {
		this.regionX = x * 742029305;
		this.regionY = y * -834542545;
		this.regionPlane = plane * 890559813;
	}
}
