/*
 * Receives confirmation from the not-enough-points dialog. onConfirm takes no action and only
 * keeps the listener reference.
 */
package unnamed;

class ExchangeDialogCallback implements ConfirmDialog.OnConfirmListener {
	final ExchangeClickListener exchangeListener;

	ExchangeDialogCallback(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
    public void onConfirm() {
    }
}
