package com.cyvarel.ngbt.android.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.ngbt.android.app.R;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * An MVP fragment with the loading / content / error states of a load. Its layout holds the
 * views {@code R.id.loadingView}, {@code R.id.contentView} and {@code R.id.errorView}; exactly
 * one of them shows at a time. A tap on the error view loads again. An error while pulling to
 * refresh keeps the content and shows the message as a toast.
 *
 * @param <CV> type of the content view
 * @param <M>  the data shown
 * @param <V>  the view
 * @param <P>  the presenter
 */
public abstract class BaseLceFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends BaseMvpFragment<V, P> implements MvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views are looked up first, so that subclasses can use them in initViewHolder.
        loadingView = view.findViewById(R.id.loadingView);
        contentView = view.findViewById(R.id.contentView);
        errorView = view.findViewById(R.id.errorView);
        if (errorView != null) {
            errorView.setOnClickListener(v -> onErrorViewClicked());
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected void onErrorViewClicked() {
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull to refresh shows its own spinner over the content.
        if (!pullToRefresh) {
            showOnly(loadingView);
        }
    }

    @Override
    public void showContent() {
        animateContentViewIn();
    }

    /** Shows the content view in place of the loading and error views. */
    protected void animateContentViewIn() {
        showOnly(contentView);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String errorMessage = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            showLightError(errorMessage);
        } else {
            if (errorView != null) {
                errorView.setText(errorMessage);
            }
            showOnly(errorView);
        }
    }

    /**
     * The message shown for an error: the throwable's own message, else the common server error.
     */
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        String message = e == null ? null : e.getMessage();
        return message == null || message.isEmpty() ? getString(R.string.server_error_common) : message;
    }

    protected void showLightError(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showOnly(@Nullable View shown) {
        setVisible(loadingView, shown);
        setVisible(contentView, shown);
        setVisible(errorView, shown);
    }

    private static void setVisible(@Nullable View view, @Nullable View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}
