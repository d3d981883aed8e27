// Stand-in for a shrunk SDK function interface: maps one value to another.
package functions;

public interface Mapper {
    Object apply(Object input);
}
