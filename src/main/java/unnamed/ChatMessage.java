package unnamed;

/** One message of a plan's chat (chats/plan_<id>/messages in Firestore). */
public final class ChatMessage {
    public final String id;
    public final int senderId;
    public final String senderName;
    public final String text;

    public ChatMessage(String id, int senderId, String senderName, String text) {
        this.id = id;
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
    }
}
