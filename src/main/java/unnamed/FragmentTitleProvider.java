package unnamed;

/**
 * A tab fragment's label and icon for the main screen's bottom bar.
 */
public interface FragmentTitleProvider {
    String getTitle();

    int getIconRes();
}
