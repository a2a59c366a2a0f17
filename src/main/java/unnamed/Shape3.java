/*
 * Declares three ways to obtain a SafeName, plus static helpers testing a node's cache and scaling
 * a decoder's loopEnd.
 */
package unnamed;

public interface Shape3 {

	SafeName getChild(byte i);

	SafeName getDefault();

	static boolean isBound(Node2 bindable) {
		return null != bindable.cache;
	}

	static int getStride(VorbisDecoder decoder) {
		return decoder.loopEnd * 1690374177;
	}

	SafeName getFallback();
	
}
