package unnamed;

import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

/**
 * Stateless, so one shared instance serves every load. The arguments must arrive as offers,
 * banners, profile, or the casts throw ClassCastException.
 */
final class OfferDataCombiner implements bzg {
  private static final OfferDataCombiner INSTANCE = new OfferDataCombiner();

  private OfferDataCombiner() {
  }

  public static bzg getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object a, Object b, Object c) {
    return new Triple<>((List) a, (Banners) b, (DeviceProfile) c);
  }
}
