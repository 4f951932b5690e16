/*
 * Mutable builder that collects the texts, icon, cancelable flag and click and dismiss callbacks
 * for an AlertDialog, then creates one in build(). Any field left unset stays null, except
 * cancelable, which starts as true. The builder keeps its values after build(), so each call
 * returns a new dialog with the same settings.
 */
package com.velmetor.android.simpra.gmu.pos.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertDialogBuilder {

    private String title;
    private String message;
    /**
     * Defaults to true, so a built dialog is cancelable unless setCancelable(false) is called
     * first.
     */
    private boolean cancelable = true;
    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;
    /**
     * Boxed so that null can mean no icon id is passed to newInstance.
     */
    private Integer iconId;
    private Function0<Unit> positiveButtonClick;
    private Function0<Unit> negativeButtonClick;
    private Function0<Unit> neutralButtonClick;
    private Function0<Unit> closeButtonClick;
    private Function0<Unit> dismissListener;

    /**
     * Texts, icon and cancelable go through newInstance. The five callbacks are not accepted by
     * that factory, so they are set on the new instance afterwards. Callbacks left null are passed
     * as null.
     */
    public final AlertDialog build() {
        AlertDialog instance = AlertDialog.Companion.newInstance(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            neutralButtonText,
            iconId,
            cancelable
        );
        // These setters run after newInstance, because the instance must exist before callbacks
        // can be attached. A dialog used before this point would have none.
        instance.setPositiveButtonClick$simpragmuposmodule_release(positiveButtonClick);
        instance.setNegativeButtonClick$simpragmuposmodule_release(negativeButtonClick);
        instance.setNeutralButtonClick$simpragmuposmodule_release(neutralButtonClick);
        instance.setDismissListener$simpragmuposmodule_release(dismissListener);
        instance.setCloseButtonClick$simpragmuposmodule_release(closeButtonClick);
        return instance;
    }

    public final boolean getCancelable() {
        return cancelable;
    }

    public final Function0<Unit> getCloseButtonClick() {
        return closeButtonClick;
    }

    public final Function0<Unit> getDismissListener() {
        return dismissListener;
    }

    public final Integer getIconId() {
        return iconId;
    }

    public final String getMessage() {
        return message;
    }

    public final Function0<Unit> getNegativeButtonClick() {
        return negativeButtonClick;
    }

    public final String getNegativeButtonText() {
        return negativeButtonText;
    }

    public final Function0<Unit> getNeutralButtonClick() {
        return neutralButtonClick;
    }

    public final String getNeutralButtonText() {
        return neutralButtonText;
    }

    public final Function0<Unit> getPositiveButtonClick() {
        return positiveButtonClick;
    }

    public final String getPositiveButtonText() {
        return positiveButtonText;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setCloseButtonClick(Function0<Unit> closeButtonClick) {
        this.closeButtonClick = closeButtonClick;
    }

    public final void setDismissListener(Function0<Unit> dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNegativeButtonClick(Function0<Unit> negativeButtonClick) {
        this.negativeButtonClick = negativeButtonClick;
    }

    public final void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public final void setNeutralButtonClick(Function0<Unit> neutralButtonClick) {
        this.neutralButtonClick = neutralButtonClick;
    }

    public final void setNeutralButtonText(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
    }

    public final void setPositiveButtonClick(Function0<Unit> positiveButtonClick) {
        this.positiveButtonClick = positiveButtonClick;
    }

    public final void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
