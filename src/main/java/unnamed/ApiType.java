package unnamed;

/**
 * The kind of API client ApiService is built as.
 */
public interface ApiType {
}
