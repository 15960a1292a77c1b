/*
 * Shows bank-closure notes in a BankCloseNoteView, fetching them from the CMS API as soon as the
 * view is set up. initView finds the note view before loadNotes starts the request, so the
 * response callbacks can fill it. A success passes the loaded data to the view and tells the
 * optional UpdateListener whether the view now has a note; a failure tells it false.
 */
package com.dradera.gaiyou.ui;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.model.BankCloseNote;
import com.dradera.gaiyou.widget.BankCloseNoteView;

public class BankNoteFragment extends BaseFragment {
    private BankCloseNoteView noteView;
    private UpdateListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banknote;
    }

    @Override
    protected void initView() {
        noteView = (BankCloseNoteView) rootView.findViewById(R.id.view_banknote);
        loadNotes();
    }

    private void loadNotes() {
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String info, Object model) {
                onNotesLoaded(info, (BankCloseNote) model);
            }

            public void onNotesLoaded(String info, BankCloseNote model) {
                // The view is filled before the listener is told, so hasNote reflects the data
                // just loaded.
                noteView.setNotes(model.data);

                if (listener != null) {
                    listener.onUpdate(noteView.hasNote());
                }
            }

            @Override
            public void onFail(HttpResult result) {
                if (listener != null) {
                    listener.onUpdate(false);
                }
            }
        }, ApiHelper.getCmsApi().getBankCloseNote(""));
    }

    /**
     * Receives noteView.hasNote() after a successful load and false after a failed one; it is only
     * called when the listener field is not null.
     */
    public interface UpdateListener{
        void onUpdate(boolean isValid);
    }
}
