// Stand-in for androidx.core's Person.Builder under the readable name notifications.PersonBuilder
// (androidx.core is not served as a jar): hands on to android.app.Person.
package notifications;

import android.app.Person;

public final class PersonBuilder {
    public CharSequence name;
    public boolean important;

    Person toPerson() {
        return new Person.Builder().setName(name).setImportant(important).build();
    }
}
