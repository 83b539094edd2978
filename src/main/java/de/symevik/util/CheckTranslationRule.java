/*
 * A PMD rule that looks for nodes whose image is exactly "L.tr". For each enclosing primary
 * expression it takes the first literal child and passes its line, text and the source file name
 * to CheckTranslationTask.checkKey. Any throwable is printed and swallowed, so a bad node does not
 * stop the scan.
 */
package de.symevik.util;

import de.symevik.util.ant.CheckTranslationTask;

import java.util.List;

import net.sourceforge.pmd.AbstractRule;
import net.sourceforge.pmd.RuleContext;
import net.sourceforge.pmd.ast.ASTLiteral;
import net.sourceforge.pmd.ast.ASTPrimaryExpression;
import net.sourceforge.pmd.ast.SimpleJavaNode;
import net.sourceforge.pmd.ast.SimpleNode;

public class CheckTranslationRule extends AbstractRule {

    public Object visit(SimpleJavaNode node, Object data) {

    	try {
	        if ("L.tr".equals(node.getImage())) {
	        	List parents = node.getParentsOfType(ASTPrimaryExpression.class);

	        	for (int i = 0; i < parents.size(); i++) {
		        	SimpleNode parent = (SimpleNode) parents.get(i);
		        	if (parent != null) {
		        		SimpleNode lit = parent.getFirstChildOfType(ASTLiteral.class);
		        		if (lit != null) {	        					
		        			CheckTranslationTask.checkKey(lit.getBeginLine(), lit.getImage(), ((RuleContext) data).getSourceCodeFilename());
		        		}
		        	}
	        	}
	        }
    	} catch (Throwable t) {
    		System.out.println("exception " + t.getMessage());
    	}
        // The node's children are still visited after the check.
        return super.visit(node, data);
    }    
}
