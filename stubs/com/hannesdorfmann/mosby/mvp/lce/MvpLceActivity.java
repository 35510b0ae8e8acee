// Stand-in for Mosby 2.x lce.MvpLceActivity (com.hannesdorfmann.mosby:mvp, served only on the old support
// library): finds the loading, content and error views by id when the content is set and switches between them.
package com.hannesdorfmann.mosby.mvp.lce;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvarel.ngbt.android.app.R;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Views switch at once here, by visibility alone, where Mosby's LceAnimator fades the loading,
 * content and error views in and out.
 */
public abstract class MvpLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> implements MvpLceView<M> {
    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        errorView = findViewById(R.id.errorView);
        if (loadingView == null || contentView == null || errorView == null) {
            throw new NullPointerException("The layout needs views with the ids loadingView, contentView and errorView");
        }
        errorView.setOnClickListener(v -> loadData(false));
    }

    protected abstract String getErrorMessage(Throwable e, boolean pullToRefresh);

    @Override
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            show(loadingView);
        }
    }

    @Override
    public void showContent() {
        show(contentView);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String message = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            errorView.setText(message);
            show(errorView);
        }
    }

    private void show(View shown) {
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }
}
