/*
 * getDeviceId returns the saved open udid. Only when the stored value is empty does it create a
 * random UUID with the dashes removed, which leaves 32 hex characters, then save and commit it.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * The device number sent as deviceIdentify and used for the request key: made once, then kept in
 * UserPrefs as the open udid.
 */
public class DeviceIdentifier {

	private Context context;

	public DeviceIdentifier(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		UserPrefs prefs = UserPrefs.getInstance(context);
		String deviceId = prefs.getOpenUdid();
		if ("".equals(deviceId)) {
			deviceId = UUID.randomUUID().toString().replace("-", "");
			prefs.setOpenUdid(deviceId);
			prefs.commit();
		}
		return deviceId;
	}
}
