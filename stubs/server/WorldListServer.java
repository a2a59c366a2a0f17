// Stand-in of the game's world list server: it serves, over HTTP, the list of worlds that
// unnamed.WorldEntry.loadWorldList reads, with the one world of this machine in it.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

/**
 * Listens on this machine, on the port that the first argument gives (43596 when none does,
 * chosen by this project), and answers GET /worlds; the client finds it through the setting
 * unnamed.worldListUrl (http://localhost:43596/worlds). The list is laid out as
 * WorldEntry.loadWorldList reads it: an int that the client skips (here the length of what
 * follows), the world count (unsigned short), then each world: its id (unsigned short), its type
 * mask (int), its address and its activity (windows-1252 text ending with a zero byte), its
 * location (unsigned byte) and its player count (short). The one world served is world 1 at
 * localhost, with no types, no activity, location 0 and no players: choosing it logs in to
 * GameServer on this machine.
 */
public final class WorldListServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 43596;
		byte[] list = worldList();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/worlds", exchange -> {
			exchange.sendResponseHeaders(200, list.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(list);
			}
		});
		server.start();
		System.out.println("world list stand-in on " + server.getAddress());
	}

	/** The list's bytes, as the class comment lays them out. */
	static byte[] worldList() throws IOException {
		ByteArrayOutputStream worlds = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(worlds);
		Charset text = Charset.forName("windows-1252");
		out.writeShort(1);
		out.writeShort(1);
		out.writeInt(0);
		out.write("localhost".getBytes(text));
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		new DataOutputStream(list).writeInt(worlds.size());
		worlds.writeTo(list);
		return list.toByteArray();
	}
}
