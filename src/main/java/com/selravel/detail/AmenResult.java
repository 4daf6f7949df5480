/*
 * Serializable value object that records the outcome of an amen: where it came from, whether it
 * was at night, its date, the name of the detail entry involved and three flags, with only the
 * source, night flag and date changeable after construction.
 */
package com.selravel.detail;

import com.selravel.detail.spec.DetailEntry;

import java.io.Serializable;

public class AmenResult implements Serializable {
	/**
	 * Fixed version id so serialized instances still match this class after recompiling, as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = 8591231877293846799L;

	private String from;
	private boolean isNight; 				// amen를 한 날이 isNight 인 지 아닌 지 확인용
	private String date;
	private String entryName;
	private boolean amenBackEnabled;
	private boolean newCompletion;
	private boolean newAmenDate;

	/**
	 * Shorter form that delegates with newCompletion and newAmenDate both false.
	 */
	public AmenResult(String from, boolean isNight, String date, DetailEntry justNowClearDetailEntry, boolean amenBackEnabled) {
		this(from, isNight, date, justNowClearDetailEntry, amenBackEnabled, false, false);
	}

	public String getDate() {
		return date;
	}

	public String getEntryName() {
		return entryName;
	}

	public String getFrom() {
		return from;
	}

	public boolean isAmenBackEnabled() {
		return amenBackEnabled;
	}

	public boolean isNewAmenDate() {
		return newAmenDate;
	}

	public boolean isNewCompletion() {
		return newCompletion;
	}

	public boolean isNight() {
		return isNight;
	}

	/**
	 * Only date, from and night have setters, so entryName and the three flags keep their
	 * constructor values.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setNight(boolean isNight) {
		this.isNight = isNight;
	}

	@Override
	public String toString() {
		return "AmenResult{" +
				"from='" + from + '\'' +
				", isNight=" + isNight +
				", date='" + date + '\'' +
				", entryName='" + entryName + '\'' +
				", amenBackEnabled=" + amenBackEnabled +
				", newCompletion=" + newCompletion +
				", newAmenDate=" + newAmenDate +
				'}';
	}

	public AmenResult(String from, boolean isNight, String date, DetailEntry justNowClearDetailEntry, boolean amenBackEnabled, boolean newCompletion, boolean newAmenDate) {
		this.from = from;
		this.isNight = isNight;
		this.date = date;
		// A null entry gives a null name instead of throwing.
		this.entryName = justNowClearDetailEntry == null ? null : justNowClearDetailEntry.name();
		this.amenBackEnabled = amenBackEnabled;
		this.newCompletion = newCompletion;
		this.newAmenDate = newAmenDate;
	}
}
