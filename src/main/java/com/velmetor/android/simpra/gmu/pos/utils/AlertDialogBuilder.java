package com.velmetor.android.simpra.gmu.pos.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Collects dialog settings with setters and builds an AlertDialog from them; unset fields stay
 * null.
 */
public final class AlertDialogBuilder {

    private String title;
    private String message;
    /**
     * Dialogs can be cancelled unless a caller turns this off.
     */
    private boolean cancelable = true;
    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;
    /**
     * Boxed so null can mean no icon was set.
     */
    private Integer iconId;
    private Function0<Unit> positiveButtonClick;
    private Function0<Unit> negativeButtonClick;
    private Function0<Unit> neutralButtonClick;
    private Function0<Unit> closeButtonClick;
    private Function0<Unit> dismissListener;

    /**
     * Text, icon and cancelable go to newInstance; click and dismiss handlers are set afterwards
     * on the made instance.
     */
    public final AlertDialog build$simpragmuposmodule_release() {
        // Each call builds a new dialog, so one builder can make several dialogs with the same
        // settings.
        AlertDialog instance = AlertDialog.Companion.newInstance(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            neutralButtonText,
            iconId,
            cancelable
        );
        // Null handlers are passed on as they are; the dialog decides what a null handler does.
        instance.setPositiveButtonClick$simpragmuposmodule_release(positiveButtonClick);
        instance.setNegativeButtonClick$simpragmuposmodule_release(negativeButtonClick);
        instance.setNeutralButtonClick$simpragmuposmodule_release(neutralButtonClick);
        instance.setDismissListener$simpragmuposmodule_release(dismissListener);
        instance.setCloseButtonClick$simpragmuposmodule_release(closeButtonClick);
        return instance;
    }

    public final boolean getCancelable$simpragmuposmodule_release() {
        return cancelable;
    }

    public final Function0<Unit> getCloseButtonClick$simpragmuposmodule_release() {
        return closeButtonClick;
    }

    public final Function0<Unit> getDismissListener$simpragmuposmodule_release() {
        return dismissListener;
    }

    public final Integer getIconId$simpragmuposmodule_release() {
        return iconId;
    }

    public final String getMessage$simpragmuposmodule_release() {
        return message;
    }

    public final Function0<Unit> getNegativeButtonClick$simpragmuposmodule_release() {
        return negativeButtonClick;
    }

    public final String getNegativeButtonText$simpragmuposmodule_release() {
        return negativeButtonText;
    }

    public final Function0<Unit> getNeutralButtonClick$simpragmuposmodule_release() {
        return neutralButtonClick;
    }

    public final String getNeutralButtonText$simpragmuposmodule_release() {
        return neutralButtonText;
    }

    public final Function0<Unit> getPositiveButtonClick$simpragmuposmodule_release() {
        return positiveButtonClick;
    }

    public final String getPositiveButtonText$simpragmuposmodule_release() {
        return positiveButtonText;
    }

    public final String getTitle$simpragmuposmodule_release() {
        return title;
    }

    public final void setCancelable$simpragmuposmodule_release(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setCloseButtonClick$simpragmuposmodule_release(Function0<Unit> closeButtonClick) {
        this.closeButtonClick = closeButtonClick;
    }

    public final void setDismissListener$simpragmuposmodule_release(Function0<Unit> dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setIconId$simpragmuposmodule_release(Integer iconId) {
        this.iconId = iconId;
    }

    public final void setMessage$simpragmuposmodule_release(String message) {
        this.message = message;
    }

    public final void setNegativeButtonClick$simpragmuposmodule_release(Function0<Unit> negativeButtonClick) {
        this.negativeButtonClick = negativeButtonClick;
    }

    public final void setNegativeButtonText$simpragmuposmodule_release(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public final void setNeutralButtonClick$simpragmuposmodule_release(Function0<Unit> neutralButtonClick) {
        this.neutralButtonClick = neutralButtonClick;
    }

    public final void setNeutralButtonText$simpragmuposmodule_release(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
    }

    public final void setPositiveButtonClick$simpragmuposmodule_release(Function0<Unit> positiveButtonClick) {
        this.positiveButtonClick = positiveButtonClick;
    }

    public final void setPositiveButtonText$simpragmuposmodule_release(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public final void setTitle$simpragmuposmodule_release(String title) {
        this.title = title;
    }
}
