/*
 * Handles a request that edits the items of a proposal, chosen by the "event" parameter, after an
 * authorization call. Request parameters are read and converted through Env helpers, an item total
 * is derived from them, and one ProposalManager call is made for the matched event. The response
 * body is a short text token: "1" after a successful delete or update, "|" followed by the new
 * item id after a create, and nothing for setProposalAmount or an unmatched event.
 */
package org.apache.jsp.Wed.Customer.ManageEvent;

import com.bravedex.Infras.interfaces.web.Env;
import com.bravedex.hibernate.structure.ProposalManager;

public final class ProposalOpetation_jsp extends org.apache.jasper.runtime.HttpJspBase
   implements org.apache.jasper.runtime.JspSourceDependent {

  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<String,Long> _jspx_dependants;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=UTF-8");
      // The page context is created with a session and an 8192-byte output buffer; the buffer is
      // what lets the error path below discard output that was already written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
  // Runs before any parameter is read or any proposal data is changed.
  com.bravedex.Infras.security.Auth.Authorization(request,response); 
      out.write('\r');
      out.write('\n');

      out.print(Env.GetFileUncoding(application));
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

long item_id= Env.formatL("L",Env.getParam(request, "item_id"));
long proposal_id = Env.formatL("L",Env.getParam(request, "proposal_id"));
String event = Env.getParam(request, "event");
long ItemProposalId = Env.formatL("L",Env.getParam(request, "ItemProposalId"));

double  amount = Env.formatDB("DB",Env.getParam(request, "amount")); 
int quantity = Env.formatN("N",Env.getParam(request, "quantity"));  
double discount = Env.formatDB("DB",Env.getParam(request, "discount"));    
String remark = Env.formatS("S",Env.getParam(request, "remark")); 
// Line total for one item. For example, amount 25, quantity 4 and discount 10 give 25 * 4 - 10 =
// 90. The same value is passed to both create and update.
double total_amount = amount * quantity - discount;

boolean bResult = true;

ProposalManager pmng = new ProposalManager();

/*Event == delete*/
if (event.equals("delete")){
bResult = pmng.deleteProposalItem(proposal_id,ItemProposalId,item_id);
if (bResult)
        out.println("1");
}
//Event == new
else if (event.equals("new"))
{
// The returned id replaces the request's ItemProposalId and is written after a "|" separator, so
// the caller can tell it apart from the plain "1" success token.
ItemProposalId = pmng.createAndStoreProposalItem(proposal_id,0,item_id,amount,discount,quantity,total_amount,remark);

        out.println("|"+ItemProposalId);
}else if (event.equals("update") && ItemProposalId >0){
bResult = pmng.updateAndStoreProposalItem(ItemProposalId,proposal_id,0,item_id,amount,discount,quantity,total_amount,remark);

if (bResult)
    out.println("1");
}else if(event.equals("setProposalAmount")){

double dTotalProposalAmount = Env.formatDB("DB",Env.getParam(request, "dTotalProposalAmount"));
double dTotalTax = Env.formatDB("DB",Env.getParam(request, "dTotalTax"));
double dTotalDiscount = Env.formatDB("DB",Env.getParam(request, "dTotalDiscount"));

// The discount is added back before storing. A posted total of 90 with a discount of 10 is stored
// as 100, next to the discount of 10.
dTotalProposalAmount += dTotalDiscount;
pmng.updateProposalAmount(proposal_id,dTotalDiscount,dTotalTax,dTotalProposalAmount);

    }
    } catch (Throwable t) {
      // A SkipPageException is ignored here. For any other error, buffered output is cleared when
      // possible before the page's error handling runs, so a partial token is not sent.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context obtained above is always returned to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
