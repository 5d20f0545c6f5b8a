// Stand-in for ChatKit's MessagesListAdapter (chat UI library not served here): the messages, newest at position 0,
// each shown by the holder MessageHolders picks for it.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnMessageClickListener<MESSAGE extends IMessage> { void onMessageClick(MESSAGE message); }
    public interface OnMessageLongClickListener<MESSAGE extends IMessage> { void onMessageLongClick(MESSAGE message); }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    /**
     * Holds only messages, with no day headers between dates, unlike the library's adapter, which
     * wraps its items and inserts a date header for each new day.
     */
    private final List<MESSAGE> items = new ArrayList<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override public int getItemCount() { return items.size(); }
    @Override public int getItemViewType(int position) { return holders.getViewType(items.get(position), senderId); }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return holders.createHolder(parent, viewType); }
    @Override public void onAttachedToRecyclerView(RecyclerView rv) { recyclerView = rv; }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        MessageHolders.BaseMessageViewHolder<MESSAGE> h = (MessageHolders.BaseMessageViewHolder<MESSAGE>) holder;
        h.imageLoader = imageLoader;
        h.onBind(message);
        // There is no selection mode here: a click or long click always goes straight to the
        // listener, whereas the library toggles selection while selection mode is on.
        holder.itemView.setOnClickListener(v -> { if (onMessageClickListener != null) onMessageClickListener.onMessageClick(message); });
        holder.itemView.setOnLongClickListener(v -> {
            if (onMessageLongClickListener == null) return false;
            onMessageLongClickListener.onMessageLongClick(message);
            return true;
        });
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages after the ones shown; reverse = the list runs oldest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) Collections.reverse(older);
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    public boolean update(String oldId, MESSAGE newMessage) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(oldId)) {
                items.set(i, newMessage);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) { onMessageClickListener = listener; }
    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) { onMessageLongClickListener = listener; }
}
