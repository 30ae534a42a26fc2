/*
 * GwConnection reports this error type when its socket drops.
 */
package unnamed;

public enum ErrorType {
	AOE_SOCK_DISCONNECTED
}
