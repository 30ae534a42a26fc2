package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * 网关连接基类. Once openConnection succeeds, the connection's own thread calls registerWatchdog,
 * then startRegistration, then reads until the connection ends, calling onIdle when nothing comes
 * for the config's idle time.
 */
public abstract class GwConnectionBase {
	protected GwConnection connection;
	protected AoiConfig config;

	public GwConnectionBase(AoiConfig config, Context context) {
		this.config = config;
	}

	protected final boolean openConnection(String server, int port, boolean ssl) {
		return connection.open(server, port, ssl);
	}

	/**
	 * Writes the message's wire form (its toString). A negative timeout waits for no answer.
	 */
	public final void sendMessage(Object message, int timeout) throws IOException {
		connection.send(message.toString());
	}

	protected abstract void registerWatchdog();

	protected abstract void onIdle();

	protected abstract void startRegistration();

	public void onClose() {
		connection.close();
	}
}
