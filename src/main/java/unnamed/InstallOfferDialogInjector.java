package unnamed;

/**
 * Hook that InstallOfferDialog.createDialog calls once the views are bound.
 */
public interface InstallOfferDialogInjector {
  void injectDialog(InstallOfferDialog instance);
}
