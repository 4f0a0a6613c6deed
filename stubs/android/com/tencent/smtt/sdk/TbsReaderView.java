/*
 * Stand-in for TbsReaderView of Tencent's closed document reader SDK (com.tencent.smtt.sdk),
 * which is not on any package registry. It renders no document: it only shows which file was
 * opened (name and size). Only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES =
            Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private TextView textView;

    /**
     * The callback is never called: this stand-in has no reader events.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /**
     * True for the document types the reader opens; the second argument is not used here.
     */
    public boolean preOpen(String type, boolean download) {
        return type != null && TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    /**
     * Shows the name and size of the file under the "filePath" key.
     */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        textView.setText(file.getName() + "\n" + file.length() + " bytes");
    }

    public void onStop() {
        removeAllViews();
        textView = null;
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
