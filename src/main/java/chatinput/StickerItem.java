/*
 * Pairs one sticker type with the listener that sends it; onClick passes the stored type on, and
 * getMessageType exposes the same type to whatever renders the item.
 */
package chatinput;

import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;

/** One sticker of the chat's sticker picker; a tap sends it through the listener. */
public class StickerItem {

    public interface StickerItemListener {
        void onStickerSelected(StickerMessageEntity.StickerMessageType type);
    }

    private final StickerMessageEntity.StickerMessageType messageType;
    private final StickerItemListener listener;

    public StickerItem(StickerMessageEntity.StickerMessageType messageType, StickerItemListener listener) {
        this.messageType = messageType;
        this.listener = listener;
    }

    public StickerMessageEntity.StickerMessageType getMessageType() {
        return messageType;
    }

    /**
     * Each tap calls the listener again with the same type; nothing is tracked between taps.
     */
    public void onClick() {
        listener.onStickerSelected(messageType);
    }
}
