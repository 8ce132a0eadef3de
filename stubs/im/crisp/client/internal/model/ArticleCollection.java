/*
 * Stand-in for the Crisp SDK's internal ArticleCollection: the helpdesk's articles. Its
 * HelpdeskArticle names one article, as Crisp.openHelpdeskArticle queues it and the helpdesk
 * detail screen reads it: its id, the section (locale) it is filed under, and optionally its title
 * and category. It is kept in a Bundle across recreation, so it is Parcelable.
 */
package im.crisp.client.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ArticleCollection {

    public static final class HelpdeskArticle implements Parcelable {
        @NonNull
        private final String articleId;
        @Nullable
        private final String section;
        @Nullable
        private final String title;
        @Nullable
        private final String category;

        public HelpdeskArticle(@NonNull final String articleId, @Nullable final String section,
                               @Nullable final String title, @Nullable final String category) {
            this.articleId = articleId;
            this.section = section;
            this.title = title;
            this.category = category;
        }

        @NonNull
        public String getArticleId() {
            return articleId;
        }

        @Nullable
        public String getSection() {
            return section;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getCategory() {
            return category;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel out, final int flags) {
            out.writeString(articleId);
            out.writeString(section);
            out.writeString(title);
            out.writeString(category);
        }

        public static final Creator<HelpdeskArticle> CREATOR = new Creator<HelpdeskArticle>() {
            @Override
            public HelpdeskArticle createFromParcel(final Parcel in) {
                return new HelpdeskArticle(in.readString(), in.readString(), in.readString(), in.readString());
            }

            @Override
            public HelpdeskArticle[] newArray(final int size) {
                return new HelpdeskArticle[size];
            }
        };

        @NonNull
        @Override
        public String toString() {
            return "HelpdeskArticle{id=" + articleId + ", section=" + section + ", title=" + title + "}";
        }
    }

    @NonNull
    public final List<HelpdeskArticle> articles = new ArrayList<>();
}
