// Stand-in for Gson's ObjectConstructor (without its type parameter): makes a new instance.
package instances;

public interface InstanceFactory {
    Object construct();
}
