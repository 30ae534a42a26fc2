/*
 * Opens a plain or TLS socket to the gateway using the owner's timeouts, then reads it on a thread
 * of its own. Before reading, that thread has the owner register its watchdog and start
 * registration. It calls onIdle each time a read waits past the idle timeout, and onClose when the
 * stream ends. send writes UTF-8 lines ended by CRLF and is synchronized, so messages from several
 * callers do not interleave.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLSocketFactory;

/**
 * The socket to the gateway and the thread that reads it. An I/O failure is reported to
 * ErrorReporter and ends in the owner's onClose.
 */
final class GwConnection implements Runnable {
	private final GwConnectionBase owner;
	private Socket socket;
	private Writer out;

	GwConnection(GwConnectionBase owner) {
		this.owner = owner;
	}

	boolean open(String server, int port, boolean ssl) {
		try {
			socket = ssl ? SSLSocketFactory.getDefault().createSocket() : new Socket();
			// connectTimeout bounds only the connect. idleTimeout then bounds each read, and that
			// is what drives onIdle.
			socket.connect(new InetSocketAddress(server, port), owner.config.connectTimeout);
			socket.setSoTimeout(owner.config.idleTimeout);
			out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
		} catch (IOException e) {
			fail(e);
			return false;
		}
		new Thread(this, "AoiGwConnection").start();
		return true;
	}

	@Override
	public void run() {
		owner.registerWatchdog();
		owner.startRegistration();
		try {
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[1024];
			while (true) {
				try {
					// The data read is thrown away; only the end of the stream (-1) leaves the
					// loop.
					if (in.read(buffer) < 0)
						break;
				} catch (SocketTimeoutException e) {
					owner.onIdle();
				}
			}
			owner.onClose();
		} catch (IOException e) {
			// A socket that onClose closed ends the thread quietly.
			if (!socket.isClosed())
				fail(e);
		}
	}

	synchronized void send(String message) throws IOException {
		if (out == null)
			throw new IOException("not connected");
		out.write(message + "\r\n");
		out.flush();
	}

	void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	private void fail(IOException e) {
		ErrorReporter.instance.report(ErrorType.AOE_SOCK_DISCONNECTED, ErrorCode.AOE_SOCK_IO_EXCEPTION);
		owner.onClose();
	}
}
