// Stand-in for androidx.core.app.Person (androidx.core is served only as an AAR): its Builder's name
// and importance, handing on to android.app.Person.
package androidx.core.app;

public final class Person {
    private final CharSequence mName;
    private final boolean mIsImportant;

    private Person(Builder builder) {
        mName = builder.mName;
        mIsImportant = builder.mIsImportant;
    }

    android.app.Person toAndroidPerson() {
        return new android.app.Person.Builder().setName(mName).setImportant(mIsImportant).build();
    }

    public static final class Builder {
        private CharSequence mName;
        private boolean mIsImportant;

        public Builder setName(CharSequence name) {
            mName = name;
            return this;
        }

        public Builder setImportant(boolean isImportant) {
            mIsImportant = isImportant;
            return this;
        }

        public Person build() {
            return new Person(this);
        }
    }
}
