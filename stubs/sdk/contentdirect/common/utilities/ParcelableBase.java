// Stand-in for sdk.contentdirect.common.utilities.ParcelableBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Parcels the instance fields a subclass declares (not static or transient ones), in field-name
 * order, so that a subclass only forwards its Parcel constructor and writeToParcel here.
 */
public abstract class ParcelableBase implements Parcelable {

	public ParcelableBase() {
	}

	protected ParcelableBase(Parcel in) {
		try {
			for (Field f : parcelledFields())
				f.set(this, in.readValue(getClass().getClassLoader()));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			for (Field f : parcelledFields())
				dest.writeValue(f.get(this));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private List<Field> parcelledFields() {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : getClass().getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) || Modifier.isTransient(m))
				continue;
			f.setAccessible(true);
			fields.add(f);
		}
		Collections.sort(fields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				return a.getName().compareTo(b.getName());
			}
		});
		return fields;
	}
}
