// Stand-in for the layout engine's parsing handle: only its type is used.
package core

interface Handle
