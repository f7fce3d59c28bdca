/*
 * Shows a bottom sheet with a horizontal row of every emoticon type. Picking one sends an emoticon
 * message from the session user into the message thread for the encounter id given to newInstance,
 * then closes the sheet. onCreateView reads that id from the arguments, looks up the thread in
 * EntryCache and fills the list, so a selection can only send after the view has been created with
 * arguments.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.EmoticonItem
import app.cache.EntryCache
import app.messaging.MessageThread
import app.ui.binding.ValueBinding
import app.util.ItemObservableList
import app.util.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType
import me.tatarka.bindingcollectionadapter.ItemView

class EmoticonPickerDialog : BottomSheetDialogFragment(), EmoticonItem.EmoticonItemListener {

    lateinit var itemBinding: ItemView
        private set
    lateinit var items: ItemObservableList<EmoticonItem>
        private set

    private var encounterId: Long? = null
    private lateinit var firebaseChatInstance : MessageThread

    private lateinit var binding: ValueBinding

    /**
     * Set at construction so the layout binding can read them as soon as setModel runs in
     * onCreateView.
     */
    init {
        itemBinding = ItemView.of(14, R.layout.emoticon_picker_item_layout)
        items = ItemObservableList()
    }

    private fun populateEmoticons() {
        // Cleared first so that creating the view again does not duplicate the entries.
        items.clear()
        EmoticonMessageType.values().forEach { items.add(EmoticonItem(it, this)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emoticon_picker, container, true)
        binding.setModel(this)

        // This key must match the one newInstance writes, or the id is not found.
        arguments?.let { bundle ->
            val id = bundle.getLong("chat_emoji_dialog_encounter_id")
            encounterId = id
            firebaseChatInstance = EntryCache.getInstance().getEntry(id)
        }

        populateEmoticons()

        return binding.root
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(activity)

        // HORIZONTAL makes the emoticons scroll sideways in a single row.
        layoutManager.orientation = RecyclerView.HORIZONTAL

        return layoutManager
    }

    override fun onEmoticonSelected(emoticonMessageType: EmoticonMessageType?) {
        val emoticonMessage = EmoticonMessageEntity(SessionManager.getInstance().session.userId, emoticonMessageType)
        // With no encounter id, nothing is sent and the sheet stays open.
        encounterId?.let {
            firebaseChatInstance.sendMessage(emoticonMessage, it,false)
            dismiss()
        }
    }

    companion object {

        fun newInstance(encounterId: Long): EmoticonPickerDialog {
            val args = Bundle()
            args.putLong("chat_emoji_dialog_encounter_id", encounterId)
            val fragment = EmoticonPickerDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
