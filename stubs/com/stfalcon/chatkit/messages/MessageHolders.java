// Stand-in for ChatKit's MessageHolders (chat UI library not served here): the holder classes and layouts registered
// for text, image and custom content, the choice of one for a message, and the base holders that bind text, time,
// avatar and image (views found by their id names in the app's layouts).
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageHolders {
    private static final int TEXT = 1, IMAGE = 2, CUSTOM = 10;

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class Config {
        final Class<? extends BaseMessageViewHolder> holder;
        final int layout;
        final Object payload;
        Config(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { this.holder = holder; this.layout = layout; this.payload = payload; }
    }

    private static final class ContentType {
        final byte type;
        final Config incoming, outcoming;
        final ContentChecker checker;
        ContentType(byte type, Config incoming, Config outcoming, ContentChecker checker) { this.type = type; this.incoming = incoming; this.outcoming = outcoming; this.checker = checker; }
    }

    private Config inText, outText, inImage, outImage;
    private final List<ContentType> contentTypes = new ArrayList<>();

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) { inText = new Config(holder, layout, payload); return this; }
    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) { return setIncomingTextConfig(holder, layout, null); }
    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) { outText = new Config(holder, layout, null); return this; }
    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout) { inImage = new Config(holder, layout, null); return this; }
    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout) { outImage = new Config(holder, layout, null); return this; }

    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout, ContentChecker contentChecker) {
        contentTypes.add(new ContentType(type, new Config(incomingHolder, incomingLayout, null), new Config(outcomingHolder, outcomingLayout, null), contentChecker));
        return this;
    }

    /** Positive view types are the sender's own messages, negative ones the others'. */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        IUser user = message.getUser();
        boolean outcoming = user != null && user.getId() != null && user.getId().equals(senderId);
        int code = TEXT;
        for (int i = 0; i < contentTypes.size(); i++) {
            ContentType ct = contentTypes.get(i);
            if (ct.checker.hasContentFor(message, ct.type)) { code = CUSTOM + i; break; }
        }
        if (code == TEXT && message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) code = IMAGE;
        return outcoming ? code : -code;
    }

    RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        boolean out = viewType > 0;
        int code = Math.abs(viewType);
        Config config = code == TEXT ? (out ? outText : inText) : code == IMAGE ? (out ? outImage : inImage)
                : (out ? contentTypes.get(code - CUSTOM).outcoming : contentTypes.get(code - CUSTOM).incoming);
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            Constructor<? extends BaseMessageViewHolder> ctor = config.holder.getDeclaredConstructor(View.class, Object.class);
            ctor.setAccessible(true);
            return ctor.newInstance(view, config.payload);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + config.holder.getName(), e);
        }
    }

    /**
     * Holds no selection state and has no applyStyle, unlike the library's holders, which track
     * selection mode and take their look from a MessagesListStyle.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        /**
         * Views are found by id name through getIdentifier, not by the library's own resource ids;
         * a name missing from the layout gives null, and the binding below then skips that view.
         */
        @SuppressWarnings("unchecked")
        protected <V extends View> V view(String idName) {
            int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
            return id == 0 ? null : (V) itemView.findViewById(id);
        }
    }

    /** Binds the time, and for incoming messages the sender's avatar. */
    public abstract static class BaseMessageHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView time;
        protected ImageView userAvatar;

        public BaseMessageHolder(View itemView, Object payload) {
            super(itemView, payload);
            // The bubble is looked up but never marked selected here, unlike the library, where a
            // selected message sets its bubble selected.
            bubble = view("bubble");
            time = view("messageTime");
            userAvatar = view("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null)
                time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
            IUser user = message.getUser();
            // When there is no avatar, the view keeps its visibility here, whereas the library
            // hides the avatar view in that case.
            if (userAvatar != null && imageLoader != null && user != null && user.getAvatar() != null)
                imageLoader.loadImage(userAvatar, user.getAvatar(), null);
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageHolder<MESSAGE> {
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = view("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends IncomingTextMessageViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) { super(itemView, payload); }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseMessageHolder<MESSAGE> {
        protected ImageView image;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = view("image");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getImageUrl(), null);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends IncomingImageMessageViewHolder<MESSAGE> {
        public OutcomingImageMessageViewHolder(View itemView, Object payload) { super(itemView, payload); }
    }
}
