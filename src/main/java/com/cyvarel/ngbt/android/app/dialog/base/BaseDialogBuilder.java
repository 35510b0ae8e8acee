/*
 * Collects dialog settings through chained setters and turns them into a DialogFragment. create()
 * asks the subclass for a fragment via instantiateDialog, attaches a Bundle of the settings keyed
 * by the public constants, then gives it the dialog and dismiss listeners. The self-bounded
 * parameter T lets every setter return the concrete subclass, so a chain can mix base and subclass
 * setters. Unset fields go into the Bundle as their defaults: 0 for resource ids, null for
 * strings, and false for flags except touchable-outside and cancelable.
 */
package com.cyvarel.ngbt.android.app.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base Builder that builds a dialog basing on passed values.
 */
abstract public class BaseDialogBuilder<T extends BaseDialogBuilder<T>>
{
    /**
     * These are the Bundle keys, so the fragment reading its arguments must look each value up
     * under the same string.
     */
    public static final String TITLE = "TITLE";
    public static final String TITLE_RES = "TITLE_RES";
    public static final String MESSAGE = "MESSAGE";
    public static final String MESSAGE_RES = "MESSAGE_RES";
    public static final String IS_MESSAGE_HTML = "IS_MESSAGE_HTML";
    public static final String POSITIVE_BUTTON_NAME_RES = "POSITIVE_BUTTON_NAME_RES";
    public static final String NEUTRAL_BUTTON_NAME_RES = "NEUTRAL_BUTTON_NAME_RES";
    public static final String NEGATIVE_BUTTON_NAME_RES = "NEGATIVE_BUTTON_NAME_RES";
    public static final String CLOSABLE_AFTER_COLLAPSE = "CLOSABLE_AFTER_COLLAPSE";
    public static final String IS_TOUCHABLE_OUTSIDE = "IS_TOUCHABLE_OUTSIDE";
    public static final String IS_CANCELABLE = "IS_CANCELABLE";

    private int titleRes;
    private String title;
    private int messageRes;
    private String message;
    private boolean isMessageHtml;

    private int positiveButtonNameRes;
    private int neutralButtonNameRes;
    private int negativeButtonNameRes;
    /**
     * Both flags default to true, unlike closableAfterCollapse, so they are passed as true unless
     * a setter turns them off.
     */
    private boolean isTouchableOutside = true;
    private boolean isCancelable = true;
    private boolean closableAfterCollapse = false;

    /**
     * The listener starts as a SimpleDialogListener, so the fragment gets one even if setListener
     * is never called. The dismiss listener below has no default and stays null until it is set.
     */
    protected BaseDialogFragment.BaseDialogListener listener = new SimpleDialogListener();
    protected DialogInterface.OnDismissListener dismissListener;

    // region Builder setters
    public T setTitleRes(int titleRes)
    {
        this.titleRes = titleRes;
        // This unchecked cast is correct only when the subclass declares itself as T, e.g. class X
        // extends BaseDialogBuilder<X>.
        return (T) this;
    }

    public T setTitle(String title)
    {
        this.title = title;
        return (T) this;
    }

    public T setMessageRes(int messageRes)
    {
        this.messageRes = messageRes;
        return (T) this;
    }

    public T setMessage(String message)
    {
        this.message = message;
        return (T) this;
    }

    public T setMessageHtml(boolean messageHtml)
    {
        isMessageHtml = messageHtml;
        return (T) this;
    }

    public T setPositiveButtonNameRes(int positiveButtonNameRes)
    {
        this.positiveButtonNameRes = positiveButtonNameRes;
        return (T) this;
    }

    public T setNeutralButtonNameRes(int neutralButtonNameRes)
    {
        this.neutralButtonNameRes = neutralButtonNameRes;
        return (T) this;
    }

    public T setNegativeButtonNameRes(int negativeButtonNameRes)
    {
        this.negativeButtonNameRes = negativeButtonNameRes;
        return (T) this;
    }

    public T setListener(BaseDialogFragment.BaseDialogListener listener)
    {
        this.listener = listener;
        return (T) this;
    }

    public T setDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
        return (T) this;
    }

    public T setTouchableOutside(boolean touchableOutside)
    {
        isTouchableOutside = touchableOutside;
        return (T) this;
    }

    public T setCancelable(boolean cancelable)
    {
        isCancelable = cancelable;
        return (T) this;
    }

    public T setClosableAfterCollapse(boolean value)
    {
        this.closableAfterCollapse = value;
        return (T) this;
    }
    // endregion

    protected Bundle prepareDialogArguments()
    {
        // Every field is written, even unset ones, so the reader gets 0, null or the flag's
        // default.
        final Bundle args = new Bundle();
        args.putInt(TITLE_RES, titleRes);
        args.putString(TITLE, title);
        args.putInt(MESSAGE_RES, messageRes);
        args.putString(MESSAGE, message);
        args.putBoolean(IS_MESSAGE_HTML, isMessageHtml);
        args.putInt(POSITIVE_BUTTON_NAME_RES, positiveButtonNameRes);
        args.putInt(NEUTRAL_BUTTON_NAME_RES, neutralButtonNameRes);
        args.putInt(NEGATIVE_BUTTON_NAME_RES, negativeButtonNameRes);
        args.putBoolean(IS_TOUCHABLE_OUTSIDE, isTouchableOutside);
        args.putBoolean(IS_CANCELABLE, isCancelable);
        args.putBoolean(CLOSABLE_AFTER_COLLAPSE, closableAfterCollapse);
        return args;
    }

    /**
     * Subclasses return a new fragment of their own type, and create() fills in its arguments and
     * listeners afterwards.
     */
    abstract protected BaseDialogFragment instantiateDialog();

    /**
     * Listeners are set on the fragment instance rather than put in the Bundle, so they are not
     * part of its arguments.
     */
    protected void setListeners(BaseDialogFragment dialogFragment)
    {
        dialogFragment.setDialogListener(listener);
        dialogFragment.setDismissListener(dismissListener);
    }

    public DialogFragment create()
    {
        // The Bundle is built from the builder's current fields at this point, so setters called
        // after create() do not change this fragment.
        final BaseDialogFragment dialogFragment = instantiateDialog();
        dialogFragment.setArguments(prepareDialogArguments());
        setListeners(dialogFragment);
        return dialogFragment;
    }

}
