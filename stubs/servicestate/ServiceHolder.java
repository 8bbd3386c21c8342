// Stand-in for the RuStore push SDK's service holder (AAR only): the starter it runs.
package servicestate;

public final class ServiceHolder {
    public final Object starter;

    public ServiceHolder(Object starter) {
        this.starter = starter;
    }
}
