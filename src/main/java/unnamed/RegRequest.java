package unnamed;

/**
 * A registration request: its type and when it was made.
 */
public final class RegRequest {
	private String type;
	private long time;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
