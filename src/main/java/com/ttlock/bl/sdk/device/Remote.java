/*
 * Describes a device found in a Bluetooth LE scan. It reads a scene byte, a setting-mode flag, a
 * battery level and, if none is set yet, a name from the raw advertisement bytes, and carries
 * those values across Android parcels. The scan-result constructor copies the device, record,
 * signal strength, name and address, then calls initial() to walk the record. writeToParcel and
 * the Parcel constructor must keep the same field order so CREATOR can rebuild the object.
 */
package com.ttlock.bl.sdk.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class Remote extends TTDevice {

	private byte scene;
	/**
	 * Creation time in milliseconds. The scan-result constructor sets it again, and setDate or the
	 * value read from a parcel replaces it.
	 */
	private long date = System.currentTimeMillis();

	public Remote(BluetoothDevice bluetoothDevice) {
		super(bluetoothDevice);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public Remote(ScanResult scanResult) {
		this.device = scanResult.getDevice();
		this.scanRecord = scanResult.getScanRecord().getBytes();
		this.rssi = scanResult.getRssi();
		// number and name both start as the advertised device name. initial() fills name from the
		// record only when this leaves it null or empty.
		this.number = this.name = this.device.getName();
		this.mAddress = device.getAddress();
		this.date = System.currentTimeMillis();
		initial();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public long getDate() {
		return date;
	}

	@Override
	protected void initial() {
		int advLianght = scanRecord.length;
		int pos = 0;
		// Walks the advertisement as a chain of length-prefixed structures. The length byte counts
		// the type byte plus its data, so after reading it pos points at the type, and pos +=
		// length lands on the next length byte.
		while (pos < advLianght) {
			int length = scanRecord[pos++];
			// Stops at a zero length, at a length byte of 0x80 or more (Java reads it as
			// negative), or at a structure that would run past the end of the array.
			if (length <= 0 || pos + length > advLianght) {
				break;
			}

			byte type = scanRecord[pos];
			switch (type) {
				case (byte) 0xFF:
					// Manufacturer data with 0x05 0x03 right after the type puts the scene before
					// the flags. For example, length 6 with bytes FF 05 03 S F B gives scene S,
					// setting mode from bit 0x04 of F, and battery B. Without that prefix, the
					// flags and battery sit one byte earlier and need length > 4.
					if (length > 2 && scanRecord[pos + 1] == 0x05 && scanRecord[pos + 2] == 0x03) {
						if (length > 5) {
							this.scene = scanRecord[pos + 3];
							this.isSettingMode = (scanRecord[pos + 4] & 0x04) != 0;
							this.batteryCapacity = scanRecord[pos + 5];
						}
					} else if (length > 4) {
						this.isSettingMode = (scanRecord[pos + 3] & 0x04) != 0;
						this.batteryCapacity = scanRecord[pos + 4];
					}
					break;
				case (byte) 0x09:
					// Type 0x09 holds the name in the length - 1 bytes after the type byte,
					// decoded with the platform default charset.
					int nameLength = length - 1;
					byte[] name = new byte[nameLength];
					System.arraycopy(scanRecord, pos + 1, name, 0, nameLength);
					if (this.name == null || this.name.length() == 0) {
						setName(new String(name));
					}
					break;
			}
			pos += length;
		}
		
	}

	@Override
	public void setDate(long date) {
		this.date = date;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor exactly, or values are read into the
		// wrong fields.
		dest.writeByte(this.scene);
		dest.writeLong(this.date);
		dest.writeParcelable(this.device, flags);
		dest.writeByteArray(this.scanRecord);
		dest.writeString(this.name);
		dest.writeString(this.mAddress);
		dest.writeInt(this.rssi);
		dest.writeInt(this.batteryCapacity);
		dest.writeByte(this.isSettingMode ? (byte) 1 : (byte) 0);
	}

	protected Remote(Parcel in) {
		this.scene = in.readByte();
		this.date = in.readLong();
		this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
		this.scanRecord = in.createByteArray();
		this.name = in.readString();
		this.mAddress = in.readString();
		this.rssi = in.readInt();
		this.batteryCapacity = in.readInt();
		this.isSettingMode = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Remote> CREATOR = new Parcelable.Creator<Remote>() {
		@Override
		public Remote createFromParcel(Parcel source) {
			return new Remote(source);
		}

		@Override
		public Remote[] newArray(int size) {
			return new Remote[size];
		}
	};
}
