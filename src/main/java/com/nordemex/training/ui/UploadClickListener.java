/*
 * Runs when the user confirms an upload dialog. It turns the activity's chosen cover and picture
 * files into multipart parts, shows an uploading progress message, and sends the parts with the
 * title and message text to one of two endpoints chosen by addType. Type 0 goes to addSource with
 * AddSourceSubscriber, and type 1 goes to addFeedBack with AddFeedbackSubscriber. Both subscribers
 * hold this listener so they can reach the activity on success.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.PicItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class UploadClickListener implements DialogInterface.OnClickListener {
    final AddSourceActivity activity;
    /**
     * Title and message text are captured when the listener is built and later sent as the title
     * and message form fields.
     */
    final String title;
    final String message;

    UploadClickListener(AddSourceActivity activity, String title, String msg) {
        this.activity = activity;
        this.title = title;
        this.message = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //get all files
        MultipartBody.Part[] parts = new MultipartBody.Part[activity.selectedCovers.size() + activity.selectedPics.size()];
        // Covers fill the array first, then pictures. With 1 cover and 2 pictures, the cover is at
        // index 0 and the pictures are at 1 and 2, and the array is exactly full.
        int idx = 0;
        for (PicItem item : activity.selectedCovers) {
            MultipartBody.Part part = Utils.createFilePart(new File(item.imgPath));
            parts[idx++] = part;
        }
        for (PicItem item : activity.selectedPics) {
            MultipartBody.Part part = Utils.createFilePart(new File(item.imgPath));
            parts[idx++] = part;
        }

        //upload
        activity.showProgress(R.string.uploading_file);

        // 0: add source, 1: add feedback
        if (activity.addType == 0) {
            Map<String, RequestBody> body = new HashMap<>();
            // Source requests send the selected sub-category's codeSource plus the title and
            // message.
            body.put("code_source", Utils.createTextBody(activity.selectedSubCategory.codeSource));
            body.put("source_title", Utils.createTextBody(title));
            body.put("source_msg", Utils.createTextBody(message));
            // has_cover is the text "true" when at least one cover was picked, otherwise "false".
            body.put("has_cover", Utils.createTextBody(activity.selectedCovers.size() > 0 ? "true" : "false"));

            new ApiRequest<>(ApiClient.getApiEndpoint().addSource(body, parts),
                    new AddSourceSubscriber(this, activity, true));
        } else if (activity.addType == 1) {
            Map<String, RequestBody> body = new HashMap<>();
            // selectedFeedbackType must be non-null here, or this throws NullPointerException.
            body.put("code_feedback_type", Utils.createTextBody(activity.selectedFeedbackType.codeFeedbackType));
            // Feedback uses its own field names and sends no cover flag, but any selected covers
            // are still included among the parts.
            body.put("feedback_title", Utils.createTextBody(title));
            body.put("feedback_msg", Utils.createTextBody(message));

            new ApiRequest<>(ApiClient.getApiEndpoint().addFeedBack(body, parts),
                    new AddFeedbackSubscriber(this, activity, true));
        }
    }
}
