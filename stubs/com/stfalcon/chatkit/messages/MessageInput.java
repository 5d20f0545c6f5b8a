// Stand-in for ChatKit's MessageInput (chat UI library not served here): an attachment button, a text field and a send
// button, enabled only while the field has text; the text is cleared when the input listener accepts it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    public interface InputListener { boolean onSubmit(CharSequence input); }
    public interface AttachmentsListener { void onAddAttachments(); }

    private final EditText input;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The attachment button is always added and the input's XML style attributes are ignored,
        // unlike the library, which shows this button only with showAttachmentButton and reads its
        // style from attrs.
        ImageButton attachment = new ImageButton(context);
        attachment.setImageResource(android.R.drawable.ic_input_add);
        attachment.setOnClickListener(v -> { if (attachmentsListener != null) attachmentsListener.onAddAttachments(); });
        input = new EditText(context);
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { send.setEnabled(s.length() > 0); }
            @Override public void afterTextChanged(Editable s) {}
        });
        send.setOnClickListener(v -> { if (send.isEnabled() && inputListener != null && inputListener.onSubmit(input.getText())) input.setText(""); });
        addView(attachment);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send);
    }

    public EditText getInputEditText() { return input; }
    public void setInputListener(InputListener listener) { inputListener = listener; }
    public void setAttachmentsListener(AttachmentsListener listener) { attachmentsListener = listener; }
}
