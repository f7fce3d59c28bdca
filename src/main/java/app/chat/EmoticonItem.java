/*
 * Pairs one emoticon type with the picker's listener, so a bound cell can both show the type and
 * report a tap on it.
 */
package app.chat;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;

/** One emoticon of the chat's emoticon picker; a tap sends it through the listener. */
public class EmoticonItem {

    public interface EmoticonItemListener {
        void onEmoticonSelected(EmoticonMessageEntity.EmoticonMessageType type);
    }

    private final EmoticonMessageEntity.EmoticonMessageType emoticonType;
    private final EmoticonItemListener listener;

    public EmoticonItem(EmoticonMessageEntity.EmoticonMessageType emoticonType, EmoticonItemListener listener) {
        this.emoticonType = emoticonType;
        this.listener = listener;
    }

    public EmoticonMessageEntity.EmoticonMessageType getEmoticonType() {
        return emoticonType;
    }

    /**
     * Always reports the type this item was built with.
     */
    public void onEmoticonClick() {
        listener.onEmoticonSelected(emoticonType);
    }
}
