/*
 * GwConnection passes this code to ErrorReporter when socket I/O fails.
 */
package unnamed;

public enum ErrorCode {
	AOE_SOCK_IO_EXCEPTION
}
