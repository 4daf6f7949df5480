/*
 * Debug screen that loads every book once through a BibleExporter built from the reader config,
 * then writes tab-separated lines to kjv_jfa.yet in the app's files directory when either button
 * is tapped. Both listeners read the same book array captured in bindClicks and target the same
 * file, so verse lines and book-name lines end up together there.
 */
package com.selravel.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selravel.base.App
import com.selravel.velberia.model.Book
import im.ReaderConfigHolder
import km.BibleExporter
import lm.BibleDataSource
import lm.BibleLoader
import util.FileUtils
import com.selravel.utils.Log
import kjv.bible.kingjamesbible.databinding.ActivityExportBinding

class ExportJfaBibleYetActivity : Activity() {
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ExportJfaBibleYetActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExportBinding
    private val tag = ExportJfaBibleYetActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClicks()
    }

    fun bindClicks() {
        val config = ReaderConfigHolder.getInstance()
        // Books load on the main thread during onCreate, before either button can be tapped, so
        // both listeners share this one array.
        val exporter = BibleExporter(BibleDataSource(config.name, config.path, config.locale, config.version, BibleLoader()))
        val books: Array<Book> = exporter.loadBooks()
        binding.exportVerseButton.setOnClickListener {  // write all verses to kjv_jfa.yet
            books.forEach { book ->
                for (i in 0 until book.chapter_count) {
                    // Loop indexes are zero-based, so verse_counts must hold at least
                    // chapter_count entries; i + 1 and j + 1 give 1-based chapter and verse
                    // numbers.
                    for (j in 0 until book.verse_counts[i]) {
                        val verse_text = exporter.loadVerseText(book, i + 1, j + 1)
                        // bookId is shifted by one too: bookId 0, i 0, j 0 gives
                        // "verse\t1\t1\t1\t<text>\n".
                        val s = "verse"+ "\t" + (book.bookId + 1) + "\t" + (i + 1) + "\t" + (j + 1) + "\t" + verse_text + "\n"
                        FileUtils.writeFile(App.context.filesDir, "kjv_jfa.yet", s.toByteArray(), true)
                    }
                }
            }
            Log.e(tag, "write finish")
        }
        binding.exportBookNameButton.setOnClickListener {  // write all book names to kjv_jfa.yet
            Log.e(tag, App.context.filesDir.toString())
            // Numbers books from 1 in array order, not from bookId: the third book gives
            // "book_name\t3\t<shortName>\n".
            var i = 0
            books.forEach { book ->
                i++
                if (book.abbreviation.isNullOrEmpty()) {
                    Log.e(tag, "book_name = ${book.shortName} ; abbreviation = ${book.abbreviation}")
                }
                val s = "book_name"+ "\t" + i + "\t" + book.shortName + "\n"
                Log.e(tag, s)
                FileUtils.writeFile(App.context.filesDir, "kjv_jfa.yet", s.toByteArray(), true)
            }

            Log.e(tag, "write finish")
        }

    }
}
