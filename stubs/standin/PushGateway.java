package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the push gateway (not rebuilt): listens on loopback and logs each message, one per
 * line, that a client sends it.
 */
public class PushGateway {
	private final ServerSocket server;
	/** Each message received, in order. */
	public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	public PushGateway() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accepter = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true)
						serve(server.accept());
				} catch (IOException e) {
					// closed
				}
			}
		});
		accepter.setDaemon(true);
		accepter.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	private void serve(final Socket socket) {
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						System.out.println("push gateway: " + line);
						messages.add(line);
					}
					socket.close();
				} catch (IOException e) {
					// the client went away
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}
}
