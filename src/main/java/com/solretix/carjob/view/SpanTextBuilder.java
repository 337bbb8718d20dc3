/*
 * A builder: from takes the text, the setters store options and return this, and build does the
 * work, stripping delimiters in one pass while recording marked ranges as offsets into the
 * stripped text.
 */
package com.solretix.carjob.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours text parts marked by a pair of delimiters, e.g. from("共{5}个").setDelimiters("{}")
 * .setHighlightColor(orange).setNormalColor(grey).build(): the delimiters are removed, "5" is
 * orange and the rest grey.
 */
public class SpanTextBuilder {

	private final CharSequence text;
	private String delimiters = "{}";
	private Integer highlightColor;
	private Integer normalColor;

	private SpanTextBuilder(CharSequence text) {
		this.text = text;
	}

	public static SpanTextBuilder from(CharSequence text) {
		return new SpanTextBuilder(text);
	}

	/** Two characters: the opening and the closing mark. */
	public SpanTextBuilder setDelimiters(String delimiters) {
		this.delimiters = delimiters;
		return this;
	}

	public SpanTextBuilder setHighlightColor(int color) {
		highlightColor = color;
		return this;
	}

	public SpanTextBuilder setNormalColor(int color) {
		normalColor = color;
		return this;
	}

	public CharSequence build() {
		// delimiters must have at least two characters, or charAt throws.
		char open = delimiters.charAt(0);
		char close = delimiters.charAt(1);
		StringBuilder plain = new StringBuilder();
		List<int[]> marked = new ArrayList<int[]>();
		int start = -1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// An opening mark inside an open range, or a closing mark with none open, is kept as
			// text; an unclosed range is dropped. Example: "a{b{c}d" gives "ab{cd" with "b{c"
			// marked.
			if (c == open && start < 0) {
				start = plain.length();
			} else if (c == close && start >= 0) {
				marked.add(new int[] { start, plain.length() });
				start = -1;
			} else {
				plain.append(c);
			}
		}
		// Both colours are optional; with neither set, only the stripped text is returned.
		SpannableString out = new SpannableString(plain);
		// Spans added later are drawn over earlier ones, so the normal colour goes first.
		if (normalColor != null) {
			out.setSpan(new ForegroundColorSpan(normalColor), 0, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (highlightColor != null) {
			for (int[] range : marked) {
				out.setSpan(new ForegroundColorSpan(highlightColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return out;
	}
}
