package messaging;

/**
 * The messages between TransCodingService and its client; a Message's what is the ordinal.
 */
public enum TransCodingMessageType {
    MSG_RES_START_TRANSCODING,
    MSG_RES_PROGRESS,
    MSG_RES_COMPLETE,
    MSG_REQ_REGISTER_CLIENT,
    MSG_REQ_UNREGISTER_CLIENT,
    MSG_REQ_START_TRANSCODING,
    MSG_REQ_CANCEL_TRANSCODING,
    MSG_REQ_CANCEL_ALL_TRANSCODING
}
