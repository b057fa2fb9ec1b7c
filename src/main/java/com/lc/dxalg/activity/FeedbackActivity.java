/*
 * Feedback form with a grid of feedback types loaded by FeedbackListAsyGet. Tapping an item makes
 * the adapter callback store its string in type. The title bar's right button checks type, content
 * and contact in that order, then sends them with FeedbackCreateAsyPost, which closes the screen
 * only when the server's code is 200.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.FeedbackListAdapter;
import com.lc.dxalg.conn.FeedbackCreateAsyPost;
import com.lc.dxalg.conn.FeedbackListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilMatches;
import com.zcx.helper.util.UtilToast;

/**
 * @方法功能说明：意见反馈
 */

public class FeedbackActivity extends BaseActivity {
    @BoundView(isClick = true, value = R.id.feedback_rec)
    private RecyclerView recyclerView;

    @BoundView(isClick = true, value = R.id.feedback_content)
    private EditText content;
    @BoundView(isClick = true, value = R.id.feedback_contenttype)
    private EditText contenttype;
    private FeedbackListAdapter feedbackListAdapter;
    /**
     * An empty string means no type has been picked yet, and submitting then stops at the first
     * check.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_feedback);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("意见反馈");
        setRightName("提交");
        feedbackListAdapter = new FeedbackListAdapter(this, new FeedbackListAdapter.FeedbackListItemClick() {
            @Override
            public void onItemClick(String string) {
                type = string;
            }
        });
        // The types are laid out four per row.
        recyclerView.setLayoutManager(feedbackListAdapter.gridLayoutManager(context, 4));
        recyclerView.setAdapter(feedbackListAdapter);

        // The types are fetched once when the layout is ready. A failure only shows a network
        // toast and leaves the grid empty.
        feedbackListAsyGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {
        if (TextUtils.isEmpty(type)) {
            UtilToast.show("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            UtilToast.show("请输入反馈内容");
            return;
        }
        // Contact is optional. It is rejected only when it is non-empty and neither the mobile nor
        // the email check accepts it, so an empty field passes and "abc" is refused.
        if (!UtilMatches.checkMobile(contenttype.getText().toString().trim()) &&
                !UtilMatches.checkEmail(contenttype.getText().toString().trim()) &&
                !TextUtils.isEmpty(contenttype.getText().toString().trim())) {
            UtilToast.show("手机号或邮箱格式错误");
            return;
        }
        // Content and contact are sent trimmed, the same values the checks saw.
        feedbackCreateAsyPost.type = type;
        feedbackCreateAsyPost.content = content.getText().toString().trim();
        feedbackCreateAsyPost.contact = contenttype.getText().toString().trim();
        feedbackCreateAsyPost.execute(this);
    }

    FeedbackListAsyGet feedbackListAsyGet = new FeedbackListAsyGet(new AsyCallBack<FeedbackListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object jsonObject, FeedbackListAsyGet.Info info) throws Exception {
            feedbackListAdapter.setList(info.list);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });
    FeedbackCreateAsyPost feedbackCreateAsyPost
            = new FeedbackCreateAsyPost(new AsyCallBack<FeedbackCreateAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object jsonObject, FeedbackCreateAsyPost.Info info) throws Exception {
            UtilToast.show(toast);
            // Any other code keeps the form open with the server's message shown, so the user can
            // retry.
            if (info.code == 200)
                finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // The failure message from the request is shown as it is.
            UtilToast.show(toast);
        }
    });
}
