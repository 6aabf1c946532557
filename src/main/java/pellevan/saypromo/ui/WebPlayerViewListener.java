/*
 * Callbacks shaped like JsBridge's four calls, plus the web error that StoreWebViewClient reports.
 */
package pellevan.saypromo.ui;

import pellevan.saypromo.SayPromoThrowable;

public interface WebPlayerViewListener {
    void onClick(float clickX, float clickY);
    void onClose();
    void onError(SayPromoThrowable.Web error);
    void onEvent(String args, String data);
    void openUrl(String url);
}
