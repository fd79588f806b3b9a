/*
 * Defines the request kinds passed as a ContentFilter, for example to
 * MediaPickerHost.requestPicker: a word filter compared by its word, and three stateless singleton
 * kinds that carry no data.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

import helpers.StringBuilderHelper;

public abstract class ContentFilter {

    /**
     * Two NgWordFilter objects are equal when their words are equal, and equal filters hash alike
     * because both equals and hashCode use only the word.
     */
    public static final class NgWordFilter extends ContentFilter {
        public final String word;

        public NgWordFilter(String word) {
            this.word = word;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NgWordFilter)) {
                return false;
            }
            NgWordFilter ngWordFilter = (NgWordFilter) other;
            if (!Intrinsics.areEqual(this.word, ngWordFilter.word)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.word.hashCode();
        }

        @Override
        public final String toString() {
            // The text is built from the prefix, the word and a closing parenthesis.
            return StringBuilderHelper.append(new StringBuilder("NgWordFilter(word="), this.word, ')');
        }
    }

    /**
     * The three no-data kinds have no fields and no equals override, so each is compared by
     * identity and used through its single instance.
     */
    public static final class NoOpContentFilterA extends ContentFilter {
        public static final NoOpContentFilterA instance = new NoOpContentFilterA();
    }

    public static final class NoOpContentFilterB extends ContentFilter {
        public static final NoOpContentFilterB instance = new NoOpContentFilterB();
    }

    public static final class NoOpContentFilterC extends ContentFilter {
        public static final NoOpContentFilterC instance = new NoOpContentFilterC();
    }
}
