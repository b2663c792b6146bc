package unnamed;

/**
 * Hook that InstallOfferDialog.build calls once the views are bound.
 */
public interface InstallOfferDialogInjector {
  void injectDialog(InstallOfferDialog instance);
}
