// Stand-in for a media engine's time mapping interface: maps one time to another.
package timing;

public interface TimeMapper {
    long map(long value);
}
