/*
 * Runs Dijkstra's shortest-path search on a fixed 8-vertex weighted adjacency matrix, starting
 * from vertex 4, and prints each vertex's distance.
 */
package de.symevik.math;

public class Dijkstra {

	public static void main(String[] arg){
		(new Dijkstra()).shortestPath();
	}

	public void shortestPath() {
		int I = (Integer.MAX_VALUE)/2;
		int N = 8;
		int arr[][] = {
				{	0, I, I, I, I, I, I, I},
				{300,0, I, I, I, I, I, I},
				{1000, 800,0, I, I, I, I, I},
				{I, I, 1200, 0, I, I, I, I},
				{I, I, I, 1500, 0, 250, I, I},
				{I, I, I, 1000, I, 0, 900, 1400},
				{I, I, I, I, I, I, 0, 1000},
				{1700, I, I, I, I, I, I, 0}};
		if(arr.length != N)
			throw new UnsupportedOperationException();
		boolean[] knownVerticies = new boolean[N];
		int[] distance = new int[N];
		int city = 4;
		for(int i=0;i<N;i++)
			distance[i] = arr[city][i];
		knownVerticies[city] = true;
		distance[city]=0;
		// Each pass marks one more vertex as final. For example, the first pass picks vertex 5 at
		// 250 and lowers vertex 3 from 1500 to 1250.
		for(int i=2;i<N;i++){
			int u = -1;
			for(int j=1;j<N;j++){
				if(knownVerticies[j])
					continue;
				if(u == -1){
					u = j;
				}else if(distance[j]<distance[u]){
					u = j;
				}
			}
			knownVerticies[u] = true;
			for(int k=0;k<N;k++){
				if(knownVerticies[k])
					continue;
				// arr[u][k] is the edge weight from u to k, so the relaxation reads row u.
				distance[k] = Math.min(distance[k], distance[u] + arr[u][k]);
			}
		}
		for(int i=0;i<N;i++)
			System.out.print(distance[i]+"\t");
	}
}
