// Stand-in for the layout engine's parsing environment: only its type is used.
package env

interface Environment
