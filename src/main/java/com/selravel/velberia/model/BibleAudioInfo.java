/*
 * Identifies the audio for one Bible chapter. setBibleInfo copies book and chapter numbers from a
 * ReadBook and looks up the book's short name, while static members hold the audio version, an mp3
 * file-name pattern and the audio language code.
 */
package com.selravel.velberia.model;

import com.selravel.bean.ReadBook;

import java.io.Serializable;

import app.config.LanguageUtils;
import marker.MarkerRepository;

public class BibleAudioInfo implements Serializable {
	private static final long serialVersionUID = 5849539667789782169L;

	/**
	 * Four hyphen-joined %s slots; String.format throws if given fewer than four arguments.
	 */
	public static final String BIBLE_SAVE_AUDIO_FILE_NAME_TEMPLATE = "%s-%s-%s-%s.mp3";

	public static String mAudioVersion = "KJV";

	public int mAudioBookId;

	public String mBookName;

	public int mAudioChapterId;

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public BibleAudioInfo setBibleInfo(ReadBook read) {
		mAudioBookId = read.bookId;
		mAudioChapterId = read.chapter;
		mBookName = MarkerRepository.instance.getBook(mAudioBookId).shortName;
		return this;
	}

	public static String getAudioLocal() {
		// Portuguese and Spanish have their own audio, everything else falls back to English
		if (LanguageUtils.isPortuguese()) {
			return "pt";
		} else if(LanguageUtils.isSpanish()) {
			return "es";
		} else {
			return "en";
		}
	}

}
