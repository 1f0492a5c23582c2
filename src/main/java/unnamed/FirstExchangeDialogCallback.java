/*
 * Confirm listener for the exchange dialog; confirming finishes the FirstExchangeActivity held by
 * the handler that created it.
 */
package unnamed;

class FirstExchangeDialogCallback implements ConfirmDialog.OnConfirmListener {
    final FirstExchangeErrorHandler handler;

    FirstExchangeDialogCallback(FirstExchangeErrorHandler firstExchangeErrorHandler) {
        this.handler = firstExchangeErrorHandler;
    }

    @Override
    public void onConfirm() {
        this.handler.activity.finish();
    }
}
