package unnamed;

/**
 * The kinds of thread that WatchDog watches.
 */
public enum ThreadKind {
	EAoiGwConnection, EAoiGwInfoGetter, EAoiGwPasskeyGetter, EAoeUpMsgSender, EHeartBeater,
	EStatusMachineChecker, ETimeOutChecker
}
